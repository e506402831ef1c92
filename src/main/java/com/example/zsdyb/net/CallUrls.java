package com.example.zsdyb.net;

/**
 * Addresses of the backend's services: the base address and ?service=Module.method.
 */
public class CallUrls {
    /** The backend's base address, a setting (system property zsdyb.base); the default is this machine. */
    public static final String BASE = System.getProperty("zsdyb.base", "http://127.0.0.1:18080/");

    public static final String INDEXDATA = BASE + "?service=Index.getIndexData";
    public static final String HOTLIST = BASE + "?service=Prod.gethotList";
    public static final String NEWHOME = BASE + "?service=Index.getNewHome";
    public static final String CHECK_IF_APPLY = BASE + "?service=Apply.checkifapply";
    public static final String BASIC_CONFIG = BASE + "?service=Apply.getBasicConfig";
    /** One product, by id. */
    public static final String PROD_INFO = BASE + "?service=Prod.getInfo";
    /** The products of one category, by class_id and page. */
    public static final String CLASS_LIST = BASE + "?service=Prod.getClassList";
}
