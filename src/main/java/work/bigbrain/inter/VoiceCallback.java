/*
 * Callback that delivers a VoiceConfig; its failure method is named onFailure rather than onError.
 */
package work.bigbrain.inter;

import work.bigbrain.module.VoiceConfig;

/**
 * @ClassName VoiceCallback
 */
public interface VoiceCallback {
    void onVoiceReceived(VoiceConfig config);
    void onFailure(Exception e);
}
