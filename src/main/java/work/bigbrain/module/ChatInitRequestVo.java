package work.bigbrain.module;

import lombok.Data;

/**
 * @ClassName ChatInitRequestVo
 * @Description 聊天记录的请求
 */
@Data
public class ChatInitRequestVo {
    /**
     * The user whose stored question and answer pairs chat/history returns.
     */
    private String userId;
}
