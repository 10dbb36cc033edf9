/*
 * Wraps a coroutine service as a suspending function that passes login parameters to login.
 */
package lig.core

internal class UserServiceLoginBinding(
    private val service: UserServiceCoroutineImplBase
) : suspend (Users.UserLoginParams) -> Users.UserLoginResponse {
    override suspend operator fun invoke(request: Users.UserLoginParams): Users.UserLoginResponse = service.login(request)
}
