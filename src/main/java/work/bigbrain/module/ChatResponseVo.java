package work.bigbrain.module;

/**
 * @ClassName ChatResponseVo
 * @Description 聊天的返回
 */
public class ChatResponseVo {

}
