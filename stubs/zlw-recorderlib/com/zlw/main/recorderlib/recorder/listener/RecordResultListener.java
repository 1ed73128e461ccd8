/* Stand-in for ZlwAudioRecorder (com.github.zhaolewei, served on JitPack only): only the members this app calls. */
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
