package config;

/** Builds a configuration. */
public class ConfigBuilder {
}
