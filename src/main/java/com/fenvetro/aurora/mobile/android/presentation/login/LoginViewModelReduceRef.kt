package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Action

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and signature strings describe reduce(Action); keep them in step if reduce is renamed or
 * its parameters change.
 */
internal class LoginViewModelReduceRef(receiver: LoginViewModel) :
    FunctionReferenceImpl(
        2,
        receiver,
        LoginViewModel::class.java,
        "reduce",
        "reduce(Lcom/fenvetro/aurora/mobile/android/presentation/login/LoginViewModel\$Action;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (Action) -> Any? {

    override suspend operator fun invoke(input: Action) = (receiver as LoginViewModel).reduce(input)
}
