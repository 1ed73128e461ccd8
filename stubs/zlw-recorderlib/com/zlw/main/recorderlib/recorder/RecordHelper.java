/* Stand-in for ZlwAudioRecorder (com.github.zhaolewei, served on JitPack only): only the members this app calls. */
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}
