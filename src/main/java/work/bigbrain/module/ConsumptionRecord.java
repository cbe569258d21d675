/*
 * Lombok data holder for one time-balance change, storing a time label, type, signed minute delta
 * and the remaining minutes. toString formats it as a two-line display string.
 */
package work.bigbrain.module;

import lombok.Data;

/**
 * @ClassName ConsumptionRecord
 * @Description 消费的记录类
 */
@Data
public class ConsumptionRecord {

    private String recordTime;
    private String recordType;
    private int changeValue;
    private int remainingTime;

    public ConsumptionRecord() {}

    @Override
    public String toString() {
        // Prints the magnitude only, so a change of -30 with 90 remaining shows "30分钟", then a
        // newline and "剩余时长：90分钟".
        return this.recordTime+"  "+this.recordType+"   "+Math.abs(this.changeValue)+"分钟 \n"+"剩余时长："+this.remainingTime+"分钟";
    }

    public ConsumptionRecord(String recordTime, String recordType, int changeValue, int remainingTime) {
        this.recordTime = recordTime;
        this.recordType = recordType;
        this.changeValue = changeValue;
        this.remainingTime = remainingTime;
    }
}
