#!/usr/bin/env bash
# Build step (run by Maven): packages src/main/res with Debian's aapt for Robolectric, pinning every resource
# to the id the committed R.java gives it (writes res/values/public.xml and ids.xml), fails when aapt's R
# disagrees with R.java, and unpacks the classes of the .aar libraries.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
RJAVA=src/main/java/cn/com/solroro/R.java
RES=src/main/res/values
rm -rf $T/aapt && mkdir -p $T/aapt/res $T/aapt/sym $T/generated-sources/shimmer-r $T/resconfig/com/android/tools $T/classes

# 1. What res/ defines, without the pins.
cp -r src/main/res/. $T/aapt/res/
rm -f $T/aapt/res/values/public.xml $T/aapt/res/values/ids.xml
aapt package -f -m -M src/main/AndroidManifest.xml -S $T/aapt/res -I $FW -J $T/aapt/sym --output-text-symbols $T/aapt/sym >/dev/null

# 2. The pins, from R.java: every defined resource must be there. 3. Then the package, and aapt's R checked.
rcheck() { awk -v mode=$1 -v pub=$RES/public.xml -v ids=$RES/ids.xml '
  function hex(v) { return sprintf("0x%08x", v) }
  FNR == NR { if ($0 ~ /static final class/) { c = $0; sub(/.*class /, "", c); sub(/ .*/, "", c); next }
              if ($0 !~ /static final int/) next
              s = $0; sub(/.*static final int(\[\])? /, "", s); split(s, kv, " = "); v = kv[2]; sub(/;.*/, "", v)
              if (v ~ /^\{/) { gsub(/[{} ]/, "", v); k = split(v, a, ","); v = "{"
                               for (i = 1; i <= k; i++) v = v " " hex(a[i]) (i < k ? "," : ""); v = v " }" }
              else if (v ~ /^0x/) v = substr(v, 3) + 0
              else v = hex(v)
              id[c "/" kv[1]] = v; next }
  { key = $2 "/" $3; val = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val) }
  mode == "check" { if (id[key] != val) { print "aapt R disagrees with R.java: " $0 " (R.java: " id[key] ")" > "/dev/stderr"; bad = 1 }
                    next }
  $2 == "styleable" { next }
  { if (!(key in id)) { print "resource not in R.java: " key > "/dev/stderr"; bad = 1; next }
    line[++n] = sprintf("    <public type=\"%s\" name=\"%s\" id=\"%s\" />", $2, $3, id[key])
    if ($2 == "id") idl[++m] = sprintf("    <item type=\"id\" name=\"%s\" />", $3) }
  END { if (bad) exit 1
        if (mode == "check") exit 0
        print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Written by tools/aapt.sh: each resource pinned to its id in R.java. -->\n<resources>" > pub
        for (i = 1; i <= n; i++) print line[i] > pub; print "</resources>" > pub
        print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Written by tools/aapt.sh: the ids, declared so that they can be pinned. -->\n<resources>" > ids
        for (i = 1; i <= m; i++) print idl[i] > ids; print "</resources>" > ids }' $RJAVA $2; }
rcheck pin $T/aapt/sym/R.txt
rm -rf $T/aapt/sym/*
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -I $FW -F $T/resources.ap_ -J $T/aapt \
  --output-text-symbols $T/aapt/sym --extra-packages com.romainpiel.shimmer
rcheck check $T/aapt/sym/R.txt
mkdir -p $T/generated-sources/shimmer-r/com/romainpiel/shimmer
cp $T/aapt/com/romainpiel/shimmer/R.java $T/generated-sources/shimmer-r/com/romainpiel/shimmer/

# 4. Robolectric finds the package through this file on the test class path.
cat > $T/resconfig/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cn.com.solroro
EOF

# 5. The .aar libraries' classes.
for a in crashreport library monitor; do
  mkdir -p $T/aar/$a && unzip -oq $T/aar/$a.aar classes.jar -d $T/aar/$a
done
(cd $T/classes && unzip -oq ../aar/crashreport/classes.jar && unzip -oq ../aar/library/classes.jar)
