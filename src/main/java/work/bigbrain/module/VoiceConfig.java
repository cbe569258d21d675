/*
 * Lombok data holder that pairs an appid string with a voice name.
 */
package work.bigbrain.module;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class VoiceConfig {
    private String appid;
    private String voiceName;

}
