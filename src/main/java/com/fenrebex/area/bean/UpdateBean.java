package com.fenrebex.area.bean;

import lombok.Data;
import lombok.ToString;

/**
 * 更新档案
 */
@Data
@ToString
public class UpdateBean {

    /**
     * 创建日期
     */
    private String gmtCreate;
    /**
     * id
     */
    private String id;
    /**
     * 数字版本
     */
    private Integer versionNum;
    /**
     * 文本版本
     */
    private String version;
    /**
     * 更新内容
     */
    private String updateContent;

}
