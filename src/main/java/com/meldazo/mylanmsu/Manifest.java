package com.meldazo.mylanmsu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {


    /**
     * Generated constant holding the app's package-scoped C2D_MESSAGE permission name.
     */
    public static final class permission {

        public static final java.lang.String C2D_MESSAGE = "com.meldazo.mylanmsu.permission.C2D_MESSAGE";


    }

}
