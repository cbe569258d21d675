package work.bigbrain.module;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @ClassName ChatMessage
 * @Description 聊天窗口的消息，type 0 回答，1 用户的问题
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ChatMessage {
    private String content;
    /**
     * Plain int; initMsg and sendChat only ever write 0 or 1.
     */
    private int type;
}
