package com.fenrebex.area.bean;

import lombok.Data;
import lombok.ToString;

/**
 * 通知信息
 */
@Data
@ToString
public class NoticeBean {

    /**
     * id
     */
    private String id;
    /**
     * 通知信息
     */
    private String noticeContent;
    /**
     * 是否使用
     */
    private Integer isEnable;

}
