package app.info.api

import com.zalririx.common.data.info.model.InfoDto

import Wk.f_2

/**
 * Single suspending call for the v2/info resource, decoded into InfoDto.
 */
internal interface InfoService {
    @f_2("v2/info")
    suspend fun fetchInfo(): InfoDto
}
