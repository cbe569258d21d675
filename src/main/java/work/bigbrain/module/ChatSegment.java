/*
 * One piece of a chat reply, holding its text and a visibility flag.
 */
package work.bigbrain.module;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @ClassName ChatSegment
 * @Description 回话的段落，穿插快捷的回复
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ChatSegment {
    private String text;
    /**
     * For this boolean field, Lombok generates the accessors isShow() and setShow(boolean).
     */
    private boolean isShow;
}
