/*
 * Signs in through googleLogin, sending the LoginReq object as the body directly, without a status
 * field.
 */
package app.book.repository

import app.network.ApiClients
import com.belmetro.read.model.resp.LoginReq
import com.belmetro.read.model.resp.UserResp
import kotlinx.coroutines.withContext

suspend fun BookRepository.login(loginReq: LoginReq): UserResp = withContext(dispatcher) {
    ApiClients.bookService.googleLogin(loginReq).apiData()
}
