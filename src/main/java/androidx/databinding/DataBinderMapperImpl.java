/*
 * Gives data binding its root mapper; every layout lookup is delegated to the app's generated
 * mapper that the constructor adds.
 */
package androidx.databinding;

/**
 * The root mapper that DataBindingUtil creates, as an app build generates it: it adds the app's
 * mapper, which brings its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norvator.ikatastr.DataBinderMapperImpl());
  }
}
