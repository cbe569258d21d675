/*
 * A question with its answer; isEnd marks a stream's final segment.
 */
package work.bigbrain.module;

import lombok.Data;

/**
 * @ClassName ChatDetailPo
 * @Description 一条问答；流式返回时answer是目前为止的完整回答
 */
@Data
public class ChatDetailPo {
    private String question;
    private String answer;
    private Boolean isEnd;
}
