/*
 * Contract for injecting dependencies into a MotionDataCollectionService instance.
 */
package app.motiondata3;

import com.zalririx.motiondata.service.MotionDataCollectionService;

public interface MotionDataServiceInjectable {

    public void injectService(MotionDataCollectionService instance);
}
