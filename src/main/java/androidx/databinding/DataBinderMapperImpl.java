package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; it hands every lookup to the app's mapper and,
 * through its dependencies, to the base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.go.bacord.myapplication.DataBinderMapperImpl());
    }
}
