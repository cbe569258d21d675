package work.bigbrain;

public final class MyUnityActivity$$ExternalSyntheticBackport0 {}
