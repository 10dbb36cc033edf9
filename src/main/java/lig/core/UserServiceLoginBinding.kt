package lig.core

/**
 * Wraps service.login as a suspend function value and forwards each request unchanged.
 */
internal class UserServiceLoginBinding(
    private val service: UserServiceCoroutineImplBase
) : suspend (Users.UserLoginParams) -> Users.UserLoginResponse {
    override suspend operator fun invoke(p1: Users.UserLoginParams): Users.UserLoginResponse = service.login(p1)
}
