#!/bin/sh
# Called by Maven (exec-maven-plugin, phase generate-sources) after dependency:build-classpath
# has written the paths of all AAR dependencies to target/aars.txt.
#  1. unpacks each AAR to target/aar/NAME and its classes.jar into target/classes,
#  2. runs aapt over src/main/res, stubs/res and every AAR's res/: R.java for the app package, for
#     every library package that has resource symbols and for the extra packages given as $1
#     (colon separated), and the binary resource package target/resources.ap_ for Robolectric,
#  3. tells Robolectric where the manifest and the resource package are.
set -e
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f $FRAMEWORK ] ||
    { echo "needs: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
B=$PWD/target
rm -rf $B/aar $B/generated-sources/r
mkdir -p $B/aar $B/classes $B/generated-sources/r $B/test-classes/com/android/tools
packages="$1"
res="-S src/main/res"
[ -d stubs/res ] && res="$res -S stubs/res"
for aar in $(tr ':' ' ' < $B/aars.txt); do
    d=$B/aar/$(basename $aar .aar)
    unzip -q $aar -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $B/classes
    if [ -d $d/res ]; then
        # aapt 1 rejects a format on framework attributes inside declare-styleable (constraintlayout)
        find $d/res -path '*/values*/*.xml' -exec sed -i 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
        res="$res -S $d/res"
    fi
    if [ -s $d/R.txt ]; then   # the library's code uses its own R class
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)"
    fi
done
[ -d src/main/assets ] && res="$res -A src/main/assets"
packages=${packages#:}
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml $res \
    -I $FRAMEWORK \
    -J $B/generated-sources/r -F $B/resources.ap_ \
    --extra-packages "$packages"
cat > $B/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
PROPS
