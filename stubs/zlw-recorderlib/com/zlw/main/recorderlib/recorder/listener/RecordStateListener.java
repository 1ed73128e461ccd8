/* Stand-in for ZlwAudioRecorder (com.github.zhaolewei, served on JitPack only): only the members this app calls. */
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
