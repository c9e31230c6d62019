package androidx.databinding;

/**
 * The app's data-binding mapper, which the data-binding build step would generate: it merges the
 * mappers of the modules whose layouts use data binding (the info stream module, and the app's
 * own mapper when present).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.smart.system.infostream.DataBinderMapperImpl());
        addMapper("com.smart.app.jijia.xin.todayVideo");
    }
}
