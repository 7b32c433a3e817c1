/*
 * Tells the dependency injector how to build the account, profile and authorization objects, each
 * marked @Singleton so one instance is shared per component. The injector orders construction from
 * the parameters, not from declaration order. For example, ProfileModel and ConfigModel are built
 * before AccountModel, which is built before ProfileActions and EntitlementsService.
 * AccountActions is built only after AuthActions, ProfileActions, ResumePointService and
 * EntitlementsService exist.
 */
package axis.android.sdk.client.account.di;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.PinHelper;
import axis.android.sdk.client.account.ResumePointService;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.ConfigModel;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AccountModule {
    /**
     * Needs nothing built by this module, only ApiHandler and SessionManager, so it can be created
     * before any other object here.
     */
    @Singleton
    @Provides
    AuthActions provideAuthActions(ApiHandler apiHandler, SessionManager sessionManager) {
        return new AuthActions(apiHandler, sessionManager);
    }

    /**
     * Because every provider here is a singleton, this receives the same AuthActions and
     * ProfileActions instances that the other objects in the graph share.
     */
    @Singleton @Provides
    AccountActions provideAccountActions(ApiHandler apiHandler, SessionManager sessionManager, AccountModel accountModel, AuthActions authActions, ProfileActions profileActions, ResumePointService resumePointService, EntitlementsService entitlementsService) {
        return new AccountActions(apiHandler, sessionManager, accountModel, authActions, profileActions, resumePointService, entitlementsService);
    }

    @Singleton @Provides
    AccountModel provideAccountModel(ProfileModel profileModel, ConfigModel configModel) {
        return new AccountModel(profileModel, configModel);
    }

    @Singleton @Provides
    ProfileActions provideProfileActions(ApiHandler apiHandler, SessionManager sessionManager, ProfileModel profileModel, AccountModel accountModel, AuthActions authActions) {
        return new ProfileActions(apiHandler, sessionManager, profileModel, accountModel, authActions);
    }

    @Singleton @Provides
    ProfileModel provideProfileModel() {
        return new ProfileModel();
    }

    @Singleton @Provides
    ResumePointService provideResumePointService(ProfileActions profileActions, ProfileModel profileModel) {
        return new ResumePointService(profileActions, profileModel);
    }

    @Singleton @Provides
    EntitlementsService provideEntitlementService(AccountModel accountModel) {
        return new EntitlementsService(accountModel);
    }

    /**
     * PinHelper and AccountContentHelper both sit on top of AccountActions, so asking for either
     * one builds most of this graph.
     */
    @Singleton @Provides
    PinHelper providePinHelper(AccountActions accountActions) {
        return new PinHelper(accountActions);
    }

    @Singleton @Provides
    AccountContentHelper provideAccountContentHelper(AccountActions accountActions, ProfileActions profileActions) {
        return new AccountContentHelper(accountActions, profileActions);
    }
}
