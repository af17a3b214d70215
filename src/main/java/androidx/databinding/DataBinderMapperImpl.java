/*
 * Built through its package-private constructor, it sends every layout lookup to the single app
 * mapper added here.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil looks up by name; a build's data binding step would generate it.
 * It joins the app's mapper, which brings in the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.meta.onekeyboost.DataBinderMapperImpl());
    }
}
