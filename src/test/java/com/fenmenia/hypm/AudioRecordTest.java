/*
 * Drives AudioRecordActivity against a microphone supplied through ShadowAudioRecord, whose every
 * read fills the buffer with 0x11 bytes and counts the read. Stopping and then saving must write
 * one WAV file that starts with RIFF and ends in sample bytes. Discarding or cancelling and then
 * pressing save must add no file. Destroying the screen must shut down its private executor.
 */
package com.fenmenia.hypm;

import android.Manifest;
import android.app.Application;
import android.media.AudioRecord;

import com.fenmenia.hypm.activity.AudioRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordTest {
    /**
     * Bumped inside the microphone's reads, which need not happen on the test thread; atomic so
     * the waiting test sees every increment.
     */
    private final AtomicInteger reads = new AtomicInteger();
    /**
     * The last AudioRecord the provider was asked for; volatile because it is written where the
     * record is built and read by the test thread.
     */
    private volatile AudioRecord mic;

    @Test
    public void recordingsAreSavedAsWavFilesOnlyWhenKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The audio folder starts absent, so the later file counts cover only this test's saves.
        Host.freshStorage();
        // the microphone: every read gives samples of 0x1111
        ShadowAudioRecord.setSourceProvider(record -> {
            mic = record;
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                    Arrays.fill(data, offset, offset + size, (byte) 0x11);
                    reads.incrementAndGet();
                    // Reporting the full size means the recorder never sees a short read or an
                    // error code.
                    return size;
                }
            };
        });
        ActivityController<AudioRecordActivity> controller = Robolectric.buildActivity(AudioRecordActivity.class).setup();
        AudioRecordActivity screen = controller.get();
        // Recordings land in an audio folder under storageDir, which freshStorage has just pointed
        // at the emulated external storage.
        File audio = new File(AppConfig.storageDir, "audio");

        recordThenPress(screen, R.id.stop_record_btn);
        screen.findViewById(R.id.save_record_btn).performClick();
        // listFiles gives null for a missing folder, so this also checks that the first save
        // created it.
        File[] saved = audio.listFiles();
        assertEquals(1, saved.length);
        byte[] wav = Files.readAllBytes(saved[0].toPath());
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        // Longer than 44 bytes means sample data follows the standard 44-byte WAV header.
        assertTrue(wav.length > 44);
        // The final byte is the microphone's fill value, so recorded samples, not padding, end the
        // file.
        assertEquals(0x11, wav[wav.length - 1]);

        recordThenPress(screen, R.id.record_discard_btn);
        screen.findViewById(R.id.save_record_btn).performClick();
        recordThenPress(screen, R.id.cancel_save_btn);
        screen.findViewById(R.id.save_record_btn).performClick();
        // Still one file: neither discarding during recording nor cancelling the save dialog wrote
        // anything.
        assertEquals(1, audio.listFiles().length);
        controller.destroy();
        // The executor is private, so it is read by reflection after destroy.
        Field pool = AudioRecordActivity.class.getDeclaredField("executor");
        pool.setAccessible(true);
        assertTrue(((ExecutorService) pool.get(screen)).isShutdown());
    }

    /** Starts recording, lets the microphone be read, then presses the button and waits for the recording to end. */
    private void recordThenPress(AudioRecordActivity screen, int button) {
        // The baseline is taken before starting, so two more reads prove this recording, not an
        // earlier one, reached the microphone.
        int before = reads.get();
        screen.findViewById(R.id.start_record_btn).performClick();
        Host.waitUntil(() -> reads.get() >= before + 2);
        screen.findViewById(button).performClick();
        // mic is the most recently built record; waiting for its stopped state keeps the next
        // press from overlapping the recording thread.
        Host.waitUntil(() -> mic.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED);
    }
}
