#!/usr/bin/env bash
# Builds the plug-in (skipped when DESIGNER_SKIP_BUILD is set) and starts it in the Eclipse 3.3
# workbench on Equinox. DESIGNER_EXTRA_BUNDLES: more osgi.bundles entries (reference:file:...,
# comma-separated). Arguments go to the framework.
set -e
cd "$(dirname "$0")/.."
[ -n "$DESIGNER_SKIP_BUILD" ] || mvn -q -B package -DskipTests
T=$PWD/target
L=$T/launch
mkdir -p "$L/configuration"

# Equinox 3.3 knows no Java 17: a profile with the JDK's packages and execution environments.
cat > "$L/SystemPackages.java" <<'JAVA'
class SystemPackages {
	public static void main(String[] a) {
		java.lang.module.ModuleFinder.ofSystem().findAll().stream()
				.flatMap(m -> m.descriptor().exports().stream()).filter(e -> !e.isQualified())
				.map(e -> e.source()).filter(p -> p.matches("javax\\..*|org\\.w3c\\.dom.*|org\\.xml\\.sax.*|org\\.ietf\\.jgss"))
				.sorted().forEach(System.out::println);
	}
}
JAVA
EE=OSGi/Minimum-1.0,OSGi/Minimum-1.1,JRE-1.1,J2SE-1.2,J2SE-1.3,J2SE-1.4,J2SE-1.5,JavaSE-1.6,JavaSE-1.7,JavaSE-1.8
for v in $(seq 9 17); do EE=$EE,JavaSE-$v; done
cat > "$L/java17.profile" <<PROFILE
osgi.java.profile.name=JavaSE-17
org.osgi.framework.executionenvironment=$EE
org.osgi.framework.system.packages=$(java "$L/SystemPackages.java" | paste -sd, -)
org.osgi.framework.bootdelegation=javax.*,org.ietf.jgss,org.w3c.*,org.xml.*,sun.*,com.sun.*
PROFILE

B=
for j in "$T"/bundles/*.jar "$T"/designer-*.jar; do
	case $(basename "$j") in
	osgi-*) continue ;;
	common-3.*) s=@2:start ;;
	runtime-*) s=@start ;;
	*) s= ;;
	esac
	B=$B${B:+,}reference:file:$j$s
done
[ -z "$DESIGNER_EXTRA_BUNDLES" ] || B=$B,$DESIGNER_EXTRA_BUNDLES
arch=$(uname -m)
[ "$arch" = aarch64 ] || arch=x86_64
cat > "$L/configuration/config.ini" <<CONFIG
osgi.bundles=$B
osgi.bundles.defaultStartLevel=4
eclipse.application=designer.application
osgi.ws=gtk
osgi.os=linux
osgi.arch=$arch
osgi.java.profile=file:$L/java17.profile
CONFIG
# Read before config.ini, so given here; without noShutdown=false the framework outlives the
# workbench and never stops the plug-in, which saves its preferences when it stops.
exec java -Dosgi.noShutdown=false -Dosgi.instance.area="$L/workspace/" -Dosgi.user.area="$L/user/" \
	-jar "$T"/bundles/osgi-*.jar -configuration "file:$L/configuration/" -clean -consoleLog "$@"
