package com.fenrebex.area.bean;

import lombok.Data;
import lombok.ToString;

/**
 * 个人信息
 */
@Data
@ToString
public class PersonBean {
    /**
     * 手机号
     */
    public String phone;

    /**
     * 姓名
     */
    public String name;
    /**
     * 是否充值VIP
     */
    public int isVip;

    /**
     * 头像路径
     */
    public String headPortraitPath;
}
