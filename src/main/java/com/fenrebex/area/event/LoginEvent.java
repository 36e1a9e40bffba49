/*
 * Lombok data holder with one int flag, set by its constructor; FLAG_UPDATE is 1.
 */
package com.fenrebex.area.event;

import com.fenrebex.area.bean.NoProguard;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class LoginEvent implements NoProguard {

    public int flag;

    public static final int FLAG_UPDATE = 1;

}
