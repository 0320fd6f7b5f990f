package androidx.databinding;

/**
 * The root mapper DataBindingUtil creates: the app's mapper, which lists the modules' mappers.
 * The app's mapper is looked up by name, as the data-binding compiler does for feature modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.brarelix.jalrovia.app");
  }
}
