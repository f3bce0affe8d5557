// Stand-in for the Bukkit API (see the README): the services one plug-in offers another, such as
// an economy.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {
	private final Map<Class<?>, RegisteredServiceProvider<?>> registrations = new HashMap<Class<?>, RegisteredServiceProvider<?>>();

	/**
	 * Takes no plug-in or priority, unlike Bukkit's four-argument register.
	 */
	public <T> void register(Class<T> service, T provider) {
		registrations.put(service, new RegisteredServiceProvider<T>(provider));
	}

	/** Null when nothing offers the service. */
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) registrations.get(service);
	}
}
