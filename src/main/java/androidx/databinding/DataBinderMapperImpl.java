package androidx.databinding;

/**
 * The root mapper DataBindingUtil creates: the app's mapper, which lists the modules' mappers.
 * The mappers are looked up by name, as the data-binding compiler does for feature modules; the
 * modules' own mappers are named too, so a module's layouts bind while the app's mapper (which
 * needs every module's) is not built. A name whose class is not built is skipped by the runtime.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.brarelix.jalrovia.app");
    addMapper("com.brarelix.jalrovia.account");
    addMapper("com.brarelix.jalrovia.design");
    addMapper("com.brarelix.jalrovia.login.ui");
    addMapper("com.brarelix.jalrovia.onboarding");
    addMapper("com.brarelix.jalrovia.parking.ui");
    addMapper("com.brarelix.jalrovia.promos");
    addMapper("com.brarelix.jalrovia.stores");
    addMapper("com.brarelix.jalrovia.today.ui");
    addMapper("com.brarelix.jalrovia.velronor");
  }
}
