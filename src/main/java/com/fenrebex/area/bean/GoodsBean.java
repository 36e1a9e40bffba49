/*
 * Holds one product's id, name, type, price and original price; Lombok @Data generates the
 * getters, setters, equals and toString.
 */
package com.fenrebex.area.bean;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class GoodsBean {

    /**
     * 商品id
     */
    private String id;
    /**
     * 商品名称
     */
    private String name;
    /**
     * 商品类型
     */
    private Integer type;
    /**
     * 价格
     */
    private String price;
    /**
     * 原价
     */
    private String originalPrice;

}
