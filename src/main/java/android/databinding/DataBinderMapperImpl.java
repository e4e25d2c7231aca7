/*
 * The data-binding runtime loads this mapper, and it hands every lookup to the app's own mapper.
 */
package android.databinding;

/**
 * Loaded by DataBindingUtil; merges the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alrotia.dadhapharma.productlist.DataBinderMapperImpl());
  }
}
