/*
 * Records audio through the shared RecordManager singleton, driven by five buttons. Start, close
 * and discard hand their recorder calls to a small thread pool, while save and stop call the
 * recorder on the main thread. Start, save and stop set one another's enabled state through
 * setButtonsEnabled. Missing permissions are requested before the buttons are wired. The recorder
 * is stopped when the screen leaves view, and it is released, with the pool shut down, when the
 * screen is destroyed.
 */
package com.fenmenia.hypm.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenmenia.hypm.R;
import com.fenmenia.hypm.support.RecordManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AudioRecordActivity extends AppCompatActivity {
    private Button startButton;
    private Button saveButton;
    private Button stopButton;
    private Button discardButton;
    private Button closeButton;
    /**
     * At most 5 threads and 10 queued tasks are allowed. Under AbortPolicy a further task makes
     * execute throw RejectedExecutionException, and so does any execute after onDestroy has shut
     * the pool down.
     */
    ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 5, 1,
            TimeUnit.MINUTES, new LinkedBlockingDeque<>(10), Executors.defaultThreadFactory(),
            new ThreadPoolExecutor.AbortPolicy());
    private String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Rebuilt on each check so it holds only the permissions still missing at that moment.
     */
    private List<String> deniedPermissions = new ArrayList<>();
    private final String logTag = getClass().getSimpleName();

    private void initView() {
        startButton = findViewById(R.id.start_record_btn);
        saveButton = findViewById(R.id.save_record_btn);
        stopButton = findViewById(R.id.stop_record_btn);
        discardButton = findViewById(R.id.record_discard_btn);
        closeButton = findViewById(R.id.cancel_save_btn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close and discard run the same sequence off the main thread: stop first, then
                // release the recorder.
                executor.execute(() -> {
                    RecordManager.getInstance().stopRecording();
                    RecordManager.getInstance().release();
                });
            }
        });

        discardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executor.execute(() -> {
                    RecordManager.getInstance().stopRecording();
                    RecordManager.getInstance().release();
                });

            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables start so this button cannot launch a second recording, leaving save and
                // stop enabled.
                setButtonsEnabled(false, true, true);
                Toast.makeText(AudioRecordActivity.this, "开始录音", Toast.LENGTH_SHORT).show();
                executor.execute(() -> startRecording());

            }

            private void startRecording() {
                // The application context, not the activity, is passed, wrapped in a
                // WeakReference.
                RecordManager.getInstance().startRecording(new WeakReference<>(getApplicationContext()));
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the main thread; afterwards only stop stays enabled.
                RecordManager.getInstance().saveRecording(true);
                setButtonsEnabled(false, false, true);

            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is created on the main thread, so the UI update and the stop call
                // run there after this click returns. This re-enables start and disables stop.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        setButtonsEnabled(true, true, false);
                        Toast.makeText(AudioRecordActivity.this, "停止录音", Toast.LENGTH_SHORT).show();
                        RecordManager.getInstance().stopRecording();
                    }
                });
            }
        });
    }

    private void requestAudioPermissions() {
        // Runtime checks apply only from API 23; below that nothing is requested, and if
        // everything is granted no dialog appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deniedPermissions.clear();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (!deniedPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), 1001);
            }
        }
    }

    private void setButtonsEnabled(boolean startEnabled, boolean saveEnabled, boolean stopEnabled) {
        startButton.setEnabled(startEnabled);
        saveButton.setEnabled(saveEnabled);
        stopButton.setEnabled(stopEnabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_main);

        requestAudioPermissions();

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Release runs on the main thread here. The pool is shut down afterwards, so queued tasks
        // still run but new ones are refused.
        RecordManager.getInstance().release();
        executor.shutdown();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true, so an empty grantResults array counts as all granted.
        boolean isAllGranted = true;
        for (int grantResult : grantResults) {
            isAllGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        if (isAllGranted) {
            // Re-checking after a full grant finds nothing missing, so no new dialog appears; any
            // denial only shows a toast.
            requestAudioPermissions();
        } else {
            Toast.makeText(this, "请打开特殊权限", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground stops an ongoing recording; release waits until onDestroy.
        RecordManager.getInstance().stopRecording();
    }
}
