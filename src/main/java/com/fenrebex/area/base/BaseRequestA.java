/*
 * AppCompatActivity subclass that adds no behaviour; BaseActivity builds on it.
 */
package com.fenrebex.area.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 公共Activity——BaseRequestA
 */
public class BaseRequestA extends AppCompatActivity {
   public BaseRequestA() {
   }

}
