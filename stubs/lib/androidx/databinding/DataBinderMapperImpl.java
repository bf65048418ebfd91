// Stands in for the app-level mapper that the data-binding processor would generate (not run here).
package androidx.databinding;

/** The application's mapper: the app module's generated mapper and, through it, its libraries'. */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.zalririx.android.DataBinderMapperImpl");
    }
}
