/*
 * Base for a ComponentContainer that also binds overridden members on Kotlin callable descriptors.
 * get and setOf resolve through the container's provider methods, while the binding and signature
 * hooks are left to subclasses.
 */
package app.reflect;

import com.google.firebase.components.ComponentContainer;

import java.util.Collection;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.inject.Provider;
import recall.RecallFragment;
import registry.Registry;

public abstract class AbstractMemberProcessor implements ComponentContainer {
    /**
     * Static, so one value is shared by every subclass instance.
     */
    public static Registry registry;

    @Override
    public Object get(Class contractType) {
        Provider provider = getProvider(contractType);
        // A missing provider gives null instead of throwing.
        return provider == null ? null : provider.get();
    }

    @Override
    public Set setOf(Class contractType) {
        // Relies on setOfProvider returning a provider; its value is cast to Set.
        return (Set) setOfProvider(contractType).get();
    }

    public abstract void bindOverride(CallableMemberDescriptor callableMemberDescriptor);

    public abstract void bindOverrides(CallableMemberDescriptor callableMemberDescriptor, CallableMemberDescriptor callableMemberDescriptor2);

    public abstract RecallFragment unwrapSignature(RecallFragment fragment);

    public abstract RecallFragment wrapSignature(RecallFragment fragment);

    public void setCollectedMembers(CallableMemberDescriptor callableMemberDescriptor, Collection collection) {
        Intrinsics.checkNotNullParameter(callableMemberDescriptor, "member");
        // Only the member is null-checked; the collection is handed to setOverriddenDescriptors as
        // given.
        callableMemberDescriptor.setOverriddenDescriptors(collection);
    }
}
