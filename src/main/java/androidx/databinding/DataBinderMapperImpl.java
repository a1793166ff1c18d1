package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (a data-binding compiler would generate it): it hands each
 * layout on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new innova.filmsclub.android.tv.DataBinderMapperImpl());
    }
}
