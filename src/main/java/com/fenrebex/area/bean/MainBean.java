package com.fenrebex.area.bean;

import lombok.Data;
import lombok.ToString;

/**
 * 主页面跳转页面信息
 */
@Data
@ToString
public class MainBean {

    /**
     * title
     */
    private String title;
    /**
     * 图像
     */
    private int src;

}
