/*
 * Extends the iFlytek SynthesizerListener and gives empty defaults to buffering, event, pause,
 * resume and progress callbacks. Implementers must still write any remaining methods from the base
 * interface, such as those for speech start or completion.
 */
package work.bigbrain.listener;

import android.os.Bundle;

import com.iflytek.cloud.SynthesizerListener;

/**
 * @ClassName MySynthesizerListener
 */

  public interface MySynthesizerListener extends SynthesizerListener {

    @Override
    default void onBufferProgress(int percent, int beginPos, int endPos, String info) {

    }

    @Override
    default void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }

    @Override
    default void onSpeakPaused() {

    }

    @Override
    default void onSpeakProgress(int percent, int beginPos, int endPos) {

    }

    @Override
    default void onSpeakResumed() {

    }
}
