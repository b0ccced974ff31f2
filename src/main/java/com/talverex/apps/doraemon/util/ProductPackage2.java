package com.talverex.apps.doraemon.util;

//com.talverex.apps.doraemon
public class ProductPackage2 {
}
