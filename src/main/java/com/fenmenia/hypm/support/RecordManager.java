package com.fenmenia.hypm.support;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.fenmenia.hypm.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's audio recorder (singleton). startRecording blocks the calling background thread and
 * keeps 16 kHz mono 16-bit PCM from the microphone in memory until stopRecording;
 * saveRecording writes what was recorded as a WAV file under AppConfig.storageDir + "audio/";
 * release frees the AudioRecord. Any call order is safe.
 */
public class RecordManager {

    private static final String TAG = "RecordManager";
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * 16000 samples per second × 2 bytes per mono 16-bit sample = 32000 bytes per second.
     */
    private static final int BYTES_PER_SECOND = SAMPLE_RATE * 2;

    private static RecordManager instance;

    /** Guards every field below; the read itself runs outside it. */
    private final Object lock = new Object();
    private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
    private AudioRecord audioRecord;
    private int bufferSize;
    /**
     * volatile because stopRecording writes it without the lock while the loop reads it on another
     * thread.
     */
    private volatile boolean recording;
    /** True while a startRecording loop is reading from audioRecord. */
    private boolean reading;
    /** release() came while reading: the loop frees the recorder when it ends. */
    private boolean releasePending;

    private RecordManager() {
    }

    /**
     * synchronized so threads calling at once still share one instance.
     */
    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    /**
     * Records until stopRecording or release is called; returns at once when already recording,
     * when the context is gone, without the RECORD_AUDIO permission, or when the microphone
     * can't be opened. A new recording replaces the one kept in memory.
     */
    public void startRecording(WeakReference<Context> contextRef) {
        Context context = contextRef == null ? null : contextRef.get();
        if (context == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "RECORD_AUDIO not granted");
            return;
        }
        AudioRecord record;
        synchronized (lock) {
            // The check and the flags set below sit under one lock, so only one recording loop
            // runs at a time.
            if (reading) {
                return;
            }
            // The AudioRecord is kept between recordings and made again only after release or a
            // failed open.
            if (audioRecord == null) {
                bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
                if (bufferSize <= 0) {
                    // 100 ms of audio when the platform gives no minimum
                    bufferSize = BYTES_PER_SECOND / 10;
                }
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
            }
            // A recorder that failed to open is freed and dropped, so the next call tries a fresh
            // one.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e(TAG, "microphone could not be opened");
                audioRecord.release();
                audioRecord = null;
                return;
            }
            record = audioRecord;
            pcm.reset();
            releasePending = false;
            record.startRecording();
            recording = true;
            reading = true;
        }

        // bufferSize can't change here: reading is true, so no other start reaches the code that
        // sets it.
        byte[] buffer = new byte[bufferSize];
        long startNanos = System.nanoTime();
        long total = 0;
        try {
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                // A negative value is an AudioRecord error code; a read of zero bytes just loops
                // again.
                if (read < 0) {
                    Log.e(TAG, "read failed: " + read);
                    break;
                }
                synchronized (lock) {
                    // Locked because saveRecording and release touch pcm from other threads.
                    pcm.write(buffer, 0, read);
                }
                total += read;
                // A real microphone blocks in read() at the audio rate; a source that answers at
                // once (an emulated one) is held to that rate here.
                long aheadMs = total * 1000 / BYTES_PER_SECOND - (System.nanoTime() - startNanos) / 1000000;
                if (aheadMs > 0) {
                    Thread.sleep(aheadMs);
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller; the finally block still stops the
            // recorder.
            Thread.currentThread().interrupt();
        } finally {
            synchronized (lock) {
                recording = false;
                reading = false;
                // Clearing reading and stopping happen in one locked step, so release either sees
                // reading and defers, or runs after stop and frees the recorder itself.
                record.stop();
                if (releasePending) {
                    record.release();
                    audioRecord = null;
                    pcm.reset();
                    releasePending = false;
                }
            }
        }
    }

    /**
     * Ends the recording loop; the audio stays in memory for saveRecording.
     */
    public void stopRecording() {
        // The loop sees the flag only after its current read returns, so a little more audio may
        // be kept.
        recording = false;
    }

    /**
     * keep true writes what has been recorded so far as a WAV file and returns its path (null when
     * nothing was recorded or the file could not be written); keep false drops the recording.
     */
    public String saveRecording(boolean keep) {
        byte[] data;
        synchronized (lock) {
            if (!keep) {
                pcm.reset();
                return null;
            }
            // Copied under the lock, so a running recording can keep writing while the file is
            // saved.
            data = pcm.toByteArray();
        }
        if (data.length == 0) {
            Log.e(TAG, "nothing recorded");
            return null;
        }
        File dir = new File(AppConfig.storageDir + "audio/");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "could not create " + dir.getAbsolutePath());
            return null;
        }
        // Milliseconds in the name keep two saves within one second apart; Locale.US keeps the
        // digits ASCII.
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US)
                .format(new Date()) + ".wav";
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(wavHeader(data.length));
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, "could not write " + file.getAbsolutePath(), e);
            return null;
        }
        Log.i(TAG, "saved " + file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /**
     * Stops any recording and frees the AudioRecord and the recording kept in memory. While a
     * recording loop is still inside read(), that loop frees the recorder as it ends.
     */
    public void release() {
        synchronized (lock) {
            recording = false;
            // The audio is dropped at once, even when the loop frees the recorder later.
            pcm.reset();
            if (reading) {
                releasePending = true;
                return;
            }
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
        }
    }

    /** The 44-byte RIFF/WAVE header for 16 kHz mono 16-bit PCM of dataLength bytes. */
    private static byte[] wavHeader(int dataLength) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'});
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the data,
        // e.g. 32036 for one second of audio.
        header.putInt(36 + dataLength);
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        header.putInt(16);
        // Format 1 is uncompressed PCM, followed by one channel.
        header.putShort((short) 1);
        header.putShort((short) 1);
        header.putInt(SAMPLE_RATE);
        header.putInt(BYTES_PER_SECOND);
        // Block align 2 = one channel × 2 bytes, then 16 bits per sample.
        header.putShort((short) 2);
        header.putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'});
        header.putInt(dataLength);
        return header.array();
    }
}
