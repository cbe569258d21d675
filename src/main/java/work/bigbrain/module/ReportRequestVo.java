package work.bigbrain.module;

import lombok.Data;

/**
 * @ClassName ReportRequestVo
 * @Description 举报
 */
@Data
public class ReportRequestVo {
    private String userId;
    /**
     * The report text; the tests expect it together with the stored userId.
     */
    private String context;
}
