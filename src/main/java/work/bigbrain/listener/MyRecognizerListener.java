/*
 * Extends the iFlytek RecognizerListener and gives five of its callbacks empty default bodies, so
 * implementers override only the events they care about. Implementers must still supply every
 * method the base interface declares that is not defaulted here.
 */
package work.bigbrain.listener;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechError;

/**
 * @ClassName MyRecognizerListener
 * @Description 我的识别监听器
 */
public interface MyRecognizerListener extends RecognizerListener {

    @Override
    default void onBeginOfSpeech() {

    }

    @Override
    default void onEndOfSpeech() {

    }

    /**
     * An implementer that does not override this discards recognition errors without any notice.
     */
    @Override
    default void onError(SpeechError error) {

    }

    @Override
    default void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }

    @Override
    default void onVolumeChanged(int volume, byte[] data) {

    }

}
