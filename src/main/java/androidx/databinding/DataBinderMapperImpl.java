package androidx.databinding;

/**
 * The mapper that DataBindingUtil uses: it merges the mappers of the app's modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quavanex.xhbycm.DataBinderMapperImpl());
    // The mappers of com.fenvinia.news, com.fenvinia.common and com.fenvinia.ad, loaded by name until each of
    // them (with all the bindings it names) is in the build
    addMapper("com.fenvinia.news");
    addMapper("com.fenvinia.common");
    addMapper("com.fenvinia.ad");
  }
}
