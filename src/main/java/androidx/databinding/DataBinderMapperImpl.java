package androidx.databinding;

/**
 * The mapper that DataBindingUtil uses: it merges the mappers of the app's modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quavanex.xhbycm.DataBinderMapperImpl());
    // com.fenvinia.news.DataBinderMapperImpl, loaded by name until all of its bindings are in the build
    addMapper("com.fenvinia.news");
  }
}
