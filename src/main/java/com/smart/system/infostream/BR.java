package com.smart.system.infostream;

/**
 * Ids of the data-binding variables of this module's layouts, as DataBinderMapperImpl's
 * InnerBrLookup names them.
 */
public class BR {
    public static final int _all = 0;

    public static final int clickListener = 1;
}
