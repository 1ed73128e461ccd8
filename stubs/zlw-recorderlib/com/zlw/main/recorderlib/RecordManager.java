/* Stand-in for ZlwAudioRecorder (com.github.zhaolewei, served on JitPack only): only the members this app calls. */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.MediaRecorder;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Records the microphone with the platform MediaRecorder into the configured folder. */
public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private Application context;
    private RecordConfig config = new RecordConfig();
    private RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private MediaRecorder recorder;
    private File file;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * showLog is ignored here, while the library uses it to switch its own logging on.
     */
    public void init(Application application, boolean showLog) {
        context = application;
    }

    public void start() {
        if (state == RecordHelper.RecordState.RECORDING) return;
        String dir = config.getRecordDir() != null ? config.getRecordDir()
                : context != null ? context.getCacheDir().getAbsolutePath() : ".";
        new File(dir).mkdirs();
        file = new File(dir, "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault()).format(new Date())
                + config.getFormat().getExtension());
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // The output is always AAC in an ADTS stream, whatever format the config names, yet
            // the file takes that format's extension, so with the default WAV it is named .wav and
            // holds AAC; ZlwAudioRecorder reads PCM through AudioRecord and writes the configured
            // MP3, WAV or PCM.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(config.getSampleRate());
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            setState(RecordHelper.RecordState.RECORDING);
        } catch (Exception e) {
            recorder = null;
            if (stateListener != null) stateListener.onError(String.valueOf(e.getMessage()));
        }
    }

    public void stop() {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            if (stateListener != null) stateListener.onError(String.valueOf(e.getMessage()));
        }
        recorder.release();
        recorder = null;
        setState(RecordHelper.RecordState.STOP);
        setState(RecordHelper.RecordState.FINISH);
        if (resultListener != null) resultListener.onResult(file);
        setState(RecordHelper.RecordState.IDLE);
    }

    private void setState(RecordHelper.RecordState newState) {
        state = newState;
        if (stateListener != null) stateListener.onStateChange(newState);
    }

    public RecordHelper.RecordState getState() {
        return state;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        config = recordConfig;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordDir(String recordDir) {
        config.setRecordDir(recordDir);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }
}
