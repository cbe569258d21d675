/*
 * Chat question body that sendChat posts as JSON to chat/send.
 */
package work.bigbrain.module;

import lombok.Data;

/**
 * @ClassName ChatRequestVo
 * @Description 聊天的请求
 */
@Data
public class ChatRequestVo {
    private String userId;
    private String question;
    private String module;
}
